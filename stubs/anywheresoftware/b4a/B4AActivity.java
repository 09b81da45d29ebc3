// Stand-in for the runtime's marker interface of generated activities.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
