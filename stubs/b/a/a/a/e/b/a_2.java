/*
 * Stand-in for the advertising options of the Nearby Connections client (see b.a.a.a.e.a_2).
 */
package b.a.a.a.e.b;

public class a_2 {

    public static class a_3 {

        public void a(n strategy) {
        }

        public a_2 a() {
            return new a_2();
        }
    }
}
