/*
 * Decoded tag 1 message, carrying the column of a move.
 */
package app.net.message;

public class MoveMessage implements Message {
    public int column;

    public MoveMessage(int column){
        this.column = column;
    }
}
