/*
 * The first test gives the backend a group list with two codes. It asks CommonABTestManager for
 * code 75 and then code 40 before the answer arrives, so both callbacks wait. The second callback
 * asks for 75 again from inside itself. Once three results are in, a request for 12 is answered
 * from the stored groups, and code 40, absent from the list, gets an empty value. The second test
 * checks that the built page addresses end with the product's query and that LoginHelper puts the
 * local backend's host in front.
 */
package com.quavafen.stepaward.business.ab;

import static com.quavafen.stepaward.Backend.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import com.obraren.tool.network.LoginHelper;

@RunWith(RobolectricTestRunner.class)
public class CommonABTestManagerTest {

    @Test
    public void fetchesTheGroupsOnceAndAnswersEachCode() throws Exception {
        try (BackendStandIn backend = BackendStandIn.start(0)) {
            backend.put("tool-ab-service/api/abTest/getListGroupingConfig", new JSONArray()
                    .put(new JSONObject().put("code", 75).put("abValue", "B"))
                    .put(new JSONObject().put("code", 12).put("abValue", "A")));
            List<String> results = new ArrayList<>();
            CommonABTestManager.requestValue(75, (code, abValue) -> results.add(code + "=" + abValue));
            // a waiting callback that asks again is answered too
            CommonABTestManager.requestValue(40, (code, abValue) -> {
                results.add(code + "=" + abValue);
                CommonABTestManager.requestValue(75, (again, value) -> results.add(again + "=" + value));
            });
            awaitMain(() -> results.size() == 3);
            CommonABTestManager.requestValue(12, (code, abValue) -> results.add(code + "=" + abValue));
            // The order shows that waiting callbacks run in request order, that the nested request
            // is answered right after its parent, and that 12 comes after the wait.
            assertEquals(List.of("75=B", "40=", "75=B", "12=A"), results);
            assertEquals("B", CommonABTestManager.getAbValue(75));
            // One request whose path contains abTest proves that the nested request and the later
            // request for 12 were both served from that single fetch.
            assertEquals(1, backend.received().stream().filter(r -> r.path.contains("abTest")).count());
        }
    }

    @Test
    public void pageAddressesCarryTheAppsProductAndChannel() {
        assertTrue(ApiUrls.VipUrlType3.endsWith("prdid=18503&type=3"));
        assertTrue(ApiUrls.AgreementUrl.endsWith("prdid=18503&channel=default"));
        assertTrue(LoginHelper.buildUrl(ApiUrls.VipUrlType3).startsWith("http://127.0.0.1:"));
    }
}
