/*
 * Stand-in for a task's success listener of the Nearby Connections client (see b.a.a.a.e.a_2).
 */
package b.a.a.a.g;

public interface c<T> {
    void a(T result);
}
