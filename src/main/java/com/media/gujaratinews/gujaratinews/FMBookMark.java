package com.media.gujaratinews.gujaratinews;

/**
 * The saved stations, shown and played like FmActivity's list. The radio table is read again on
 * every resume, through Constant.FM_Response.
 */
public class FMBookMark extends FmActivity {

    @Override
    String stationsJson() {
        new DatabaseAdapter(this).open().exisit_cloud_data();
        return Constant.FM_Response;
    }
}
