/*
 * Stand-in for the endpoint discovery callbacks of the Nearby Connections client (see b.a.a.a.e.a_2).
 */
package b.a.a.a.e.b;

public interface j {

    // The endpoint with id is no longer found.
    void a(String id);

    void a(String id, h info);
}
