/*
 * Stand-in for the discovery options of the Nearby Connections client (see b.a.a.a.e.a_2).
 */
package b.a.a.a.e.b;

public class i {

    public static class a_2 {

        public void a(n strategy) {
        }

        public i a() {
            return new i();
        }
    }
}
