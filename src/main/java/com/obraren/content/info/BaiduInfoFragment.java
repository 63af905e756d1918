/*
 * Shows one Baidu channel's feed in a ListView whose adapter shares the items list. Once the view
 * exists, it rebuilds params and config from its arguments and makes a BaiduCpuInfoLoader that
 * reports back to this fragment. It then asks for the first page, and scrolling to the end asks
 * for more. Each page's items are wrapped and appended, followed by a text row for the ad position
 * when one is set. The loading flag keeps at most one page request in flight.
 */
package com.obraren.content.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obraren.content.ContentLog;
import com.obraren.content.model.ContentConfig;
import com.velsania.ContentAdapter;
import com.velsania.ContentTag;
import com.velsania.InfoDataWrapper;
import com.velsania.ItemContainerView;
import com.velsania.TextHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaiduCpuInfoLoader;
import unnamed.CpuRequestConfig;

/**
 * A Baidu channel's feed (BaiduInfoLoader.loadFragment): the channel's pages as rows by their
 * kind, each page followed by an ad row of the position's ad when it has one; the next page loads
 * when the list is scrolled to its end, a click opens the item, a closed ad's row goes.
 */
public final class BaiduInfoFragment extends Fragment implements InfoNativeListener,
        ItemContainerView.ItemClickListener {

    private final List<ContentTag> items = new ArrayList<>();
    private final ContentAdapter adapter = new ContentAdapter();
    private ContentConfig config;
    private BaiduCpuInfoLoader loader;
    private boolean loading;

    /** The params the feed loads by, kept in the arguments, which Android restores on a recreate. */
    public void setInfoParams(InfoParams infoParams) {
        // requireArguments throws unless a Bundle was set first. Only the id, page size and
        // timeout are kept, not the listener, dark mode or text size.
        Bundle args = requireArguments();
        args.putString("intent_extra_content_id", infoParams.getContentId());
        args.putInt("intent_extra_page_size", infoParams.getPageSize());
        args.putInt("intent_extra_request_timeout", infoParams.getRequestTimeout());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter.setItems(items);
        adapter.setListener(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Object item = adapter.getItem(position);
            // Only feed items react to a click here; other rows, such as the ad text row, are
            // ignored.
            if (item instanceof InfoDataWrapper) {
                ((InfoDataWrapper) item).onClick(view);
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires on every scroll while the last row shows; the loading flag turns the
                // repeats into one request. total > 0 skips the empty list before the first page.
                if (total > 0 && first + visible >= total) {
                    loadNextPage();
                }
            }
        });
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The config must be under intent_extra_data, since onLoadedContent reads its adPosId.
        config = (ContentConfig) args.getSerializable("intent_extra_data");
        InfoParams infoParams = InfoParams.newBuilder(args.getString("intent_extra_content_id"))
                .pageSize(args.getInt("intent_extra_page_size"))
                .requestTimeout(args.getInt("intent_extra_request_timeout"))
                .build();
        loader = new BaiduCpuInfoLoader(requireActivity(),
                new CpuRequestConfig(infoParams, config, args.getString("intent_extra_channel")), this);
        loadNextPage();
    }

    private void loadNextPage() {
        if (loading || loader == null) {
            return;
        }
        loading = true;
        loader.loadNextPage();
    }

    @Override
    public void onLoadedContent(String channel, List<InfoData> data) {
        // Clearing the flag first lets the next scroll ask for another page, even after an empty
        // one.
        loading = false;
        if (data.isEmpty()) {
            return;
        }
        for (InfoData item : data) {
            items.add(new InfoDataWrapper(item));
        }
        // A 10-item page with an adPosId adds 11 rows.
        if (!TextUtils.isEmpty(config.adPosId)) {
            items.add(new TextHolder(config.adPosId));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadedContentError(String message) {
        // The error is toasted only while attached to a context; the next scroll to the end
        // retries.
        loading = false;
        ContentLog.e("info_baidu", message);
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(ContentTag tag) {
        // remove drops the first row equal to the tag, such as a closed ad's row.
        items.remove(tag);
        adapter.notifyDataSetChanged();
    }
}
