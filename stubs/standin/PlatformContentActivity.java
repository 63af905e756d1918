/*
 * Stand-in for an outside content platform's content screen (see ContentPlatforms): a list of
 * items made from the request, each naming the platform, the kind of content and the place.
 */
package standin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public final class PlatformContentActivity extends Activity {

    static final String EXTRA_PLATFORM = "platform";
    static final String EXTRA_KIND = "kind";
    static final String EXTRA_PLACE = "place";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String platform = getIntent().getStringExtra(EXTRA_PLATFORM);
        String kind = getIntent().getStringExtra(EXTRA_KIND);
        setTitle(platform + " " + kind);
        List<String> items = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            items.add(platform + " " + kind + " " + i + " (" + getIntent().getStringExtra(EXTRA_PLACE) + ")");
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        setContentView(list);
    }
}
