/*
 * Holds one tip row's heading and page text; AdapterListing reads only the heading, through
 * getHeading.
 */
package gta.auto.theft.gangster.gangstertheftamerican2018;

// One row of the tips list.
public class HelperSetItems {

    private final String heading;
    private final String page;

    public HelperSetItems(String heading, String page) {
        this.heading = heading;
        this.page = page;
    }

    public String getHeading() {
        return heading;
    }
}
