/*
 * Callback contract whose single method receives a toolbar's done action.
 */
package elvito.com.elvito;

public interface IToolbarEventsHandler {
    void donePushed();
}
