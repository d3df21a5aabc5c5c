import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * This class is the session menu of the Partnership game.
 */

class StartScreen extends List implements CommandListener {

    // The midlet is set as the class's command listener and
    // is notified of when a user selects a menu item.
    private final Partnership midlet;

    // The menu items and the screen title are set up here.
    StartScreen(Partnership midlet) {
        // An IMPLICIT list fires the select command when an item is picked, so commandAction
        // handles picks from the menu.
        super("Partner Compatibility", List.IMPLICIT);
        // app name and option string
        this.midlet = midlet;
        // commandAction dispatches on these exact labels, so any rename must be made in both
        // places.
        append("Show", null);
        append("Birthdays", null);
        append("Instructions", null);
        append("About", null);
        append("Exit", null);
        // midlet handles the user's selection
        setCommandListener(this);

    }

    // Invoked when the user selects a menu item. Tells
    // midlet which menu item was selected by the user.
    public void commandAction(Command c, Displayable d) {
        // get the selection string
        String str = getString(getSelectedIndex());
        // tell midlet what was selected
        if (str.equals("Show")) {
            midlet.startScreenNewGameRequest();
        }
        // This is a separate if from the Show test. Since the labels differ, at most one request
        // is made.
        if (str.equals("Birthdays")) {
            midlet.datechangeRequest();
        } else if (str.equals("Instructions")) {
            midlet.startScreenInstructionsRequest();
        } else if (str.equals("About")) {
            midlet.startScreenAboutRequest();
        } else if (str.equals("Exit")) {
            midlet.startScreenExitRequest();
        }
    }
} // end class StartScreen
