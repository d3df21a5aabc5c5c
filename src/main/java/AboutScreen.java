import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Read-only credits form. Any command on it, not just Back, returns through
 * instructionsScreenBackRequest.
 */
class AboutScreen extends Form implements CommandListener {
    // The midlet is set as the class's command listener and
    // is notified when the user selects a menu item.
    private final Partnership midlet;

    // A back command to send back to the instructions screen
    // is created and added to the screen.
    public AboutScreen(Partnership midlet) {
        // call Form constructor with the menu title
        super("About");
        // The midlet is kept only so commandAction can hand navigation back to it.
        this.midlet = midlet;

        // create and append about string
        append("Developed by Sample Apps (c) 2003\nMore at http://www.sampleapps.example\n");

        // about screen has back command item
        addCommand(new Command("Back", Command.BACK, 1));
        // have midlet handle menu item selection
        setCommandListener(this);

    }

    // Called when the user selects something on this screen.
    public void commandAction(Command c, Displayable d) {
        // handles selected menu item
        midlet.instructionsScreenBackRequest();
    }
} // end class AboutScreen
