/*
 * Stand-in for a payload transfer update, which the in-process radio never sends of the Nearby Connections client (see b.a.a.a.e.a_2).
 */
package b.a.a.a.e.b;

public class m {
}
