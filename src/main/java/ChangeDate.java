import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

class ChangeDate extends Form implements CommandListener {
    // The midlet is set as the class's command listener and
    // is notified when the user selects a menu item.
    private final Partnership midlet;
    Records record = new Records();
    DateField BirthDate1;
    DateField BirthDate2;
    /**
     * These are static, so all instances share them. They hold the values read when a screen was
     * built, not later edits in the fields.
     */
    public static long birth1_lng;
    public static long birth2_lng;

    // A back command to send back to the instructions screen
    // is created and added to the screen.
    public ChangeDate(Partnership midlet) {
        // call Form constructor with the menu title
        super("Partner Compatibility");
        this.midlet = midlet;
        birth1_lng = record.read_birthdate(1);
        birth2_lng = record.read_birthdate(2);

        // Records stores milliseconds since the epoch, so the values wrap straight into Date.
        Date birth1 = new Date(birth1_lng);
        Date birth2 = new Date(birth2_lng);

        BirthDate1 = new DateField("Birthday 1:", DateField.DATE);
        BirthDate2 = new DateField("Birthday 2:", DateField.DATE);

        BirthDate1.setDate(birth1);
        BirthDate2.setDate(birth2);

        append(BirthDate1);
        append(BirthDate2);

        // birthdays screen has back command item
        addCommand(new Command("Back", Command.BACK, 1));
        // have midlet handle menu item selection
        setCommandListener(this);
    }

    // Called when the user selects something on this screen.
    public void commandAction(Command c, Displayable d) {

        // Both dates are saved on any command, so leaving this screen always stores the current
        // field values. getTime gives the same millisecond unit that read_birthdate returns.
        record.save_birthdate(BirthDate1.getDate().getTime(), 1);
        record.save_birthdate(BirthDate2.getDate().getTime(), 2);
        // handles back menu item selection
        midlet.instructionsScreenBackRequest();

    }
} // end class ChangeDate
