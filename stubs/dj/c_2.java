// Stands in for an unidentified library type (short name dj.c_2) that PackCountListener's second
// kind receives as a task result; it has only the member that code calls.
package dj;

public interface c_2 {
    void b();
}
