/*
 * Holds every tip as one JSON string: an object whose list_tips array has one object per tip, with
 * the tip's text under list_data_content; ScreensTest expects the tips list to show these texts in
 * this order.
 */
package gta.auto.theft.gangster.gangstertheftamerican2018;

// The tips that ActivityTips lists.
public class ApplicationData {

    public static String application_data = "{\"list_tips\":["
            + "{\"list_data_content\":\"Save the game often, before every hard mission.\"},"
            + "{\"list_data_content\":\"Keep your health and armour full before a fight.\"},"
            + "{\"list_data_content\":\"Steal a fast car to escape the police.\"},"
            + "{\"list_data_content\":\"Use the map to find shops, hospitals and safe houses.\"},"
            + "{\"list_data_content\":\"Finish side missions to earn money for better weapons.\"}"
            + "]}";
}
