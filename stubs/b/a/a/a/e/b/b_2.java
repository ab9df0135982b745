/*
 * Stand-in for the information on a connection asked for of the Nearby Connections client (see b.a.a.a.e.a_2).
 */
package b.a.a.a.e.b;

public class b_2 {
}
