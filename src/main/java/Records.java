import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps the two birthdays, in milliseconds since the epoch, in a record store so that they
 * outlive a restart. Birthday n (1 or 2) is record n.
 */
class Records {

    private static final String STORE_NAME = "birthdays";

    // Gives birthday n, or the current time while nothing is saved.
    public long read_birthdate(int n) {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            try {
                if (store.getNumRecords() >= n) {
                    return Long.parseLong(new String(store.getRecord(n)));
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (RecordStoreException ex) {
        }
        return System.currentTimeMillis();
    }

    public void save_birthdate(long millis, int n) {
        byte[] data = String.valueOf(millis).getBytes();
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            try {
                // record ids are handed out from 1 in order
                while (store.getNumRecords() < n) {
                    store.addRecord(data, 0, data.length);
                }
                store.setRecord(n, data, 0, data.length);
            } finally {
                store.closeRecordStore();
            }
        } catch (RecordStoreException ex) {
        }
    }
} // end class Records
