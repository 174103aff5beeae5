/*
 * Runs BaseService's fetch and hand-over against the web_json_url setting.
 */
package org.telegram.ui.tools.web.service;

import com.proplsssys.org.R;

public class WebJsonService extends BaseService {

    @Override
    protected int getUrlSetting() {
        return R.string.web_json_url;
    }
}
