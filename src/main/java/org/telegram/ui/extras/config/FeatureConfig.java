/*
 * Reads typed values by key from AppManager's settings store, using each enum constant's name as
 * the stored key, so renaming a constant changes which stored value it reads.
 */
package org.telegram.ui.extras.config;

import org.telegram.ui.jc1.core.AppManager;

/**
 * The switches and values of the remote settings, read from the store that RemoteSettings fills.
 * Unset values read as false, 0 and "xx".
 */
public class FeatureConfig {

    public enum Key {
        show_button_demo, show_proxy_check, show_empty1_drawer, show_icon_tv, active_reward_main,
        active_main_admob, active_admob_after_time, active_reward_in_menu, active_reward_in_no_iran,
        number_admob_reward_space, show_date_drawer, show_file_manager_drawer, show_nice_writer_drawer,
        show_my_space2_drawer, show_archive_drawer, show_favourite_icon, show_analytics_drawer,
        show_empty2_drawer, show_dex_setting, show_empty3_drawer, show_user_change_drawer,
        show_special_drawer, show_online_contact_drawer, show_contact_drawer, show_empty4_drawer,
        show_near_people_drawer, show_cache_cleaner_drawer, show_id_finder_drawer,
        show_download_manager_drawer, show_empty5_drawer, show_calls_drawer, show_empty6_drawer,
        show_themes_drawer, show_off2_drawer, show_my_channel_drawer, tag_main_channel,
        show_version_drawer, use_vpn_inter
    }

    public static boolean getBoolean(Key key) {
        // Only text equal to "true", ignoring case, reads as true; anything else, including "1",
        // reads as false.
        return AppManager.prefsManager.getBoolean(key.name());
    }

    public static int getInt(Key key) {
        // A stored value that is not plain integer text, such as "true" or "2.5", makes parseInt
        // throw NumberFormatException.
        return Integer.parseInt(AppManager.prefsManager.get(key.name(), "0"));
    }

    public static String getString(Key key) {
        return AppManager.prefsManager.get(key.name(), "xx");
    }
}
