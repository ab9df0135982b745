/*
 * Stand-in for the information on a discovered endpoint of the Nearby Connections client (see b.a.a.a.e.a_2).
 */
package b.a.a.a.e.b;

public class h {

    private final String name;

    public h(String name) {
        this.name = name;
    }

    // The name the endpoint advertises.
    public String a() {
        return name;
    }
}
