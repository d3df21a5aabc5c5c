import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

/**
 * Static help form. Any command returns through instructionsScreenBackRequest.
 */
class InstructionsScreen extends Form implements CommandListener {

    // The midlet is set as the class's command listener and
    // is notified when the user selects a menu item.
    private final Partnership midlet;
    /**
     * The icons are static and reloaded each time an InstructionsScreen is built.
     */
    static Image emImg; //emocna
    static Image inImg; //intelektualna
    static Image phImg; //fyzicka

    // A back command is created and added to the screen.
    public InstructionsScreen(Partnership midlet) {
        // call Form constructor with the menu title
        super("Instructions");
        this.midlet = midlet;
        // An IOException is ignored, so any icon not loaded keeps its previous value, which is
        // null on the first build.
        try {
            // load icon images
            emImg = Image.createImage("/em.png");
            inImg = Image.createImage("/in.png");
            phImg = Image.createImage("/ph.png");
        } catch (IOException ex) {
        }
        // create and append instructions string
        append("Are you and your partner perfectly matched? " +
                "Determine your compatibility ratings with your date, mate, friend, boss or " +
                "the ratings between any two persons by simply entering two Birthdays. " +
                "Partner compatibility is based on personal biorhythms of tested persons.\n" +
                "Big icon symbolizes total compatibility. Small icons show compatibility in " +
                "Emotional, Intelectual and Physical areas\n" +
                "You can change birthdays in Menu - Birthdays.\n" +
                "Symbols of areas:\n");

        // The alt text is shown where the image can't be. The newline in each label stacks the
        // three items.
        append(new ImageItem("Emotional\n", emImg, ImageItem.LAYOUT_RIGHT,
                "Emotional"));
        append(new ImageItem("Intelectual\n", inImg, ImageItem.LAYOUT_RIGHT,
                "Intellectual"));
        append(new ImageItem("Physical\n", phImg, ImageItem.LAYOUT_RIGHT,
                "Physical"));
        // instructions screen has back command item
        addCommand(new Command("Back", Command.BACK, 1));
        // have midlet handle menu item selection
        setCommandListener(this);

    }

    // Called when the user selects something on this screen.
    public void commandAction(Command c, Displayable d) {
        // handles back menu item selection
        midlet.instructionsScreenBackRequest();
    }
} // end class InstructionsScreen
