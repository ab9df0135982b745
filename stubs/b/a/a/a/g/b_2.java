/*
 * Stand-in for a task's failure listener of the Nearby Connections client (see b.a.a.a.e.a_2).
 */
package b.a.a.a.g;

public interface b_2 {
    void a(Exception error);
}
