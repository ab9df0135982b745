/*
 * Stand-in for the connection callbacks of the Nearby Connections client (see b.a.a.a.e.a_2).
 */
package b.a.a.a.e.b;

public interface c {

    // A connection with id is asked for; each side accepts it.
    void a(String id, b_2 info);

    // The connection with id ended.
    void a(String id);

    // The outcome of the connection with id.
    void a(String id, d result);
}
