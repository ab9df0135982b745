/*
 * Stand-in for the payload callbacks of the Nearby Connections client (see b.a.a.a.e.a_2).
 */
package b.a.a.a.e.b;

public interface l {

    void a(String id, k payload);

    void a(String id, m update);
}
