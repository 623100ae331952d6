/*
 * Wraps an int set by the constructor and read back through getValue.
 */
package app.util.holder;

public class Counter {
    int value;
    public Counter(int value){
        this.value=value;
    }

    public int getValue() {
        return value;
    }
}
