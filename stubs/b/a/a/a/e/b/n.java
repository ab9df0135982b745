/*
 * Stand-in for a connection strategy of the Nearby Connections client (see b.a.a.a.e.a_2).
 */
package b.a.a.a.e.b;

public class n {

    public static final n f = new n();
}
