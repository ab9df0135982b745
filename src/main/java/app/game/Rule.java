/*
 * Holds one int setting, starting at the first value given.
 */
package app.game;

abstract class Rule {
    private int value = 0;

    Rule(int[] values){
        this.value = values[0];
    }

    int getValue() {
        return value;
    }

    void setValue(int value) {
        this.value = value;
    }
}
