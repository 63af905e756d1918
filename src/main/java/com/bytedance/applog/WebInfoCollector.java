/*
 * Snapshots the on-screen view hierarchy into a tree of ViewNode objects, along with layout data
 * from the page of each WebView. start walks the root views synchronously through the recursive
 * collectView. Each WebView it finds raises pendingWebViews and gets a scan posted to it. Its
 * result comes back as a handler message whose "web_info" JSON handleMessage parses into a
 * PageInfo. tryFinish reports the collected root, pages and flat node list once the walk is done
 * and no WebView result is pending.
 */
package com.bytedance.applog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebInfoCollector implements Handler.Callback {
    /**
     * Receives the results of each finished scan.
     */
    public CollectListener listener;
    /**
     * In a partial scan, viewInfos gets no nodes and web frames are not flattened; only the tree
     * and the page list are filled.
     */
    public boolean partialScan;
    public ArrayList<ViewNode> viewInfos = new ArrayList<>();
    public List<PageInfo> webInfos = new ArrayList<>(2);
    /**
     * Becomes true only after the synchronous walk, so WebView results that arrive during the walk
     * cannot trigger a report early.
     */
    public boolean scanning = false;
    public ViewNode rootInfo;
    /**
     * Raised once for each WebView posted and lowered once for each handled message.
     */
    public int pendingWebViews = 0;
    public Rect visibleRect = new Rect();
    /**
     * start replaces this handler with one on the looper it is given.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);

    public WebInfoCollector() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Lowered first, so an empty or unparsable result still counts toward completion.
        --this.pendingWebViews;
        WebView webView = (WebView) msg.obj;
        String webInfoStr = msg.getData().getString("web_info");
        WebInfoParser parser = new WebInfoParser(webView, this.partialScan);
        PageInfo pageInfo = null;
        if (!TextUtils.isEmpty(webInfoStr)) {
            try {
                // The screen width is static and measured once; it stays 0 without a Context, and
                // in that case it is retried on the next message.
                if (WebInfoParser.screenWidth == 0) {
                    Context context = ContextHolder.getContext();
                    int widthPixels;
                    if (context != null) {
                        DisplayMetrics metrics = new DisplayMetrics();
                        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                                .getDefaultDisplay();
                        if (Build.VERSION.SDK_INT >= 17) {
                            display.getRealMetrics(metrics);
                        } else {
                            display.getMetrics(metrics);
                        }
                        widthPixels = metrics.widthPixels;
                    } else {
                        widthPixels = 0;
                    }
                    WebInfoParser.screenWidth = widthPixels;
                }
                // The parser needs the WebView's window position before any frame is parsed.
                parser.webView.getLocationInWindow(parser.location);
                // The script result is a quoted, escaped JSON string.
                JSONObject json = new JSONObject(webInfoStr.substring(1, webInfoStr.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\"));
                pageInfo = new PageInfo();
                String page = json.optString("page");
                pageInfo.page = page;
                JSONArray infoArray = json.getJSONArray("info");
                List<PageInfo.FrameInfo> frameInfos = new ArrayList<>();
                // A page seen before reuses its cached scale, so the scale does not change as
                // frames resize.
                if (WebInfoParser.scaleCache.get(page) != null) {
                    parser.scale = WebInfoParser.scaleCache.get(page).doubleValue();
                } else {
                    // Smallest ratio of screen width to frame width, cached per page.
                    for (int i = 0; i < infoArray.length(); i++) {
                        int frameWidth = infoArray.optJSONObject(i).optJSONObject("frame").optInt("width");
                        // Example: a 1080-pixel screen with frames 360 and 540 wide gives 3.0 and
                        // 2.0, and the page scale becomes 2.0.
                        double scale = (double) WebInfoParser.screenWidth / frameWidth;
                        double currentScale = parser.scale;
                        // A scale of 0.0 means none has been chosen yet, so the first frame's
                        // ratio is taken as is.
                        if (currentScale == 0.0) {
                            parser.scale = scale;
                        } else {
                            parser.scale = Math.min(scale, currentScale);
                        }
                    }
                    WebInfoParser.scaleCache.put(page, parser.scale);
                }
                for (int i = 0; i < infoArray.length(); i++) {
                    frameInfos.add(parser.parseFrame(infoArray.optJSONObject(i)));
                }
                pageInfo.frames = frameInfos;
            } catch (JSONException e) {
                e.printStackTrace();
                pageInfo = null;
            }
        }

        if (pageInfo != null) {
            List<PageInfo.FrameInfo> frameInfos = pageInfo.frames;
            int[] location = new int[2];
            webView.getLocationInWindow(location);
            // The WebView's window position and size become the window rectangle of every frame
            // node of this page.
            PageInfo.Frame windowRect = pageInfo.rect = new PageInfo.Frame(location[0], location[1], webView.getWidth(), webView.getHeight());
            ElementInfo info = ViewInfoHelper.getInfo(webView, !this.partialScan);
            pageInfo.tag = info != null ? info.name : "";
            this.webInfos.add(pageInfo);
            if (!this.partialScan) {
                this.addFrames(windowRect, pageInfo.page, frameInfos);
            }
        }

        this.tryFinish();
        return true;
    }

    /**
     * Adds a node for the view, if it qualifies, under parentNode, then recurses into its
     * children.
     */
    public final void collectView(View view, ViewNode parentNode) {
        // A view passes if it is non-null, is ignored by ViewUtils or has positive size and alpha
        // or some locally visible area, and is VISIBLE or has a fill-after animation. A view that
        // fails is skipped together with its whole subtree.
        if (view != null && (ViewUtils.isIgnored(view) || (view.getWidth() > 0 && view.getHeight() > 0 && view.getAlpha() > 0.0F || view.getLocalVisibleRect(new Rect())) && (view.getVisibility() == View.VISIBLE || view.getAnimation() != null && view.getAnimation().getFillAfter()))) {
            ViewNode node = null;
            // A full scan offers only views that ViewChecker accepts; when node stays null, the
            // children are walked with a null parent.
            if (this.partialScan || ViewChecker.isCollectable(view)) {
                ElementInfo info = ViewInfoHelper.getInfo(view, !this.partialScan);
                if (info != null) {
                    node = new ViewNode(info);
                    boolean globalVisible = view.getGlobalVisibleRect(this.visibleRect);
                    // The view counts as fully visible when its global visible rectangle is at
                    // least its measured size on both axes.
                    boolean isVerticalVisible = this.visibleRect.bottom - this.visibleRect.top >= view.getMeasuredHeight();
                    boolean isHorizontalVisible = this.visibleRect.right - this.visibleRect.left >= view.getMeasuredWidth();
                    boolean isFullVisible = globalVisible && isVerticalVisible && isHorizontalVisible;
                    boolean isTopMost = false;
                    if (isFullVisible) {
                        isTopMost = true;
                        View parent = view;

                        // The outer loop runs only once; each break in the inner loop ends the
                        // climb through the ancestors.
                        while (true) {
                            // The climb stops as not topmost at the first ancestor that is not
                            // VISIBLE, or at the first level where a later sibling overlaps the
                            // view.
                            while (parent.getParent() instanceof ViewGroup) {
                                ViewGroup group = (ViewGroup) parent.getParent();
                                if (group.getVisibility() != View.VISIBLE) {
                                    isTopMost = false;
                                    break;
                                }

                                int index;
                                // If the branch is not found among the group's children, index
                                // ends at the child count and no sibling is checked.
                                for (index = 0; index < group.getChildCount(); ++index) {
                                    if (group.getChildAt(index) == parent) {
                                        break;
                                    }
                                }

                                // Siblings drawn after this branch may cover the view.
                                boolean hasOverlap = false;

                                for (int i = index + 1; i < group.getChildCount(); ++i) {
                                    Rect rect1 = new Rect();
                                    view.getGlobalVisibleRect(rect1);
                                    View sibling = group.getChildAt(i);
                                    Rect rect2 = new Rect();
                                    sibling.getGlobalVisibleRect(rect2);
                                    if (Rect.intersects(rect1, rect2)) {
                                        hasOverlap = true;
                                        break;
                                    }
                                }

                                if (hasOverlap) {
                                    isTopMost = false;
                                    break;
                                }

                                parent = group;
                            }
                            break;
                        }
                    }
                    // A topmost view gets Integer.MAX_VALUE as its order, and every other view
                    // gets 0.
                    node.order = isTopMost ? 2147483647 : 0;
                    // Views that ViewChecker rejects reach this point only in partial scans; they
                    // are marked fixed and given order 0.
                    if (!ViewChecker.isCollectable(view)) {
                        node.fixed = true;
                        node.order = 0;
                    }

                    view.getLocationOnScreen(node.location = new int[2]);
                    node.width = view.getWidth();
                    node.height = view.getHeight();
                    node.webView = false;
                    // Each call from start passes a null parent, so the last root view that
                    // produces a node becomes rootInfo.
                    if (parentNode == null) {
                        this.rootInfo = node;
                    }
                    if (parentNode != null) {
                        parentNode.children.add(node);
                    }

                    // The counter is raised before the post, so tryFinish waits for this page. The
                    // node is flagged as a WebView and made not fixed, overriding the earlier
                    // flag.
                    if (view instanceof WebView) {
                        ++pendingWebViews;
                        WebView webView = (WebView) view;
                        webView.post(new WebScanRunnable(this, webView));
                        node.fixed = false;
                        node.webView = true;
                    }

                    if (!this.partialScan) {
                        this.viewInfos.add(node);
                    }
                }
            }

            // Any view that is a ViewParent is walked as a ViewGroup.
            if (view instanceof ViewParent) {
                ViewGroup viewGroup = (ViewGroup) view;
                int count = viewGroup.getChildCount();

                for (int i = 0; i < count; ++i) {
                    this.collectView(viewGroup.getChildAt(i), node);
                }
            }

        }
    }

    /**
     * Flattens a frame tree depth-first into viewInfos. Each node keeps the frame's own x and y as
     * its location and the WebView's rectangle as its window. Half the width and height are also
     * passed; for example, a 300x100 frame passes 150 and 50.
     */
    public final void addFrames(PageInfo.Frame windowRect, String page, List<PageInfo.FrameInfo> frameInfos) {
        for (PageInfo.FrameInfo frameInfo : frameInfos) {
            int width = frameInfo.frame.width;
            int height = frameInfo.frame.height;
            ElementInfo info = new ElementInfo(page, frameInfo.id, width, height, width / 2, height / 2, new ArrayList<String>(), (ArrayList) frameInfo.texts, (ArrayList) frameInfo.attrs);
            ViewNode node = new ViewNode(info);
            node.windowLocation = new int[2];
            node.windowLocation[0] = windowRect.x;
            node.windowLocation[1] = windowRect.y;
            node.windowWidth = windowRect.width;
            node.windowHeight = windowRect.height;
            node.order = frameInfo.order;
            node.location = new int[2];
            node.location[0] = frameInfo.frame.x;
            node.location[1] = frameInfo.frame.y;
            node.width = width;
            node.height = height;
            node.webView = true;
            this.viewInfos.add(node);
            if (frameInfo.children != null && frameInfo.children.size() > 0) {
                this.addFrames(windowRect, page, frameInfo.children);
            }
        }

    }

    /**
     * The handler is rebuilt on the given looper before the walk, so WebView results are handled
     * there. ViewUtils is refreshed before its root views are read.
     */
    public final void start(CollectListener listener, Looper looper, boolean partialScan) {
        this.listener = listener;
        this.partialScan = partialScan;
        this.handler = new Handler(looper, this);
        ViewUtils.refresh();
        View[] views = ViewUtils.getViews();

        for (View view : views) {
            this.collectView(view, null);
        }

        // When no WebView was found, tryFinish reports immediately, inside this call.
        this.scanning = true;
        this.tryFinish();
    }

    /**
     * Reports at most once per scan: clearing scanning makes any later call a no-op until start
     * runs again.
     */
    public final void tryFinish() {
        if (this.scanning && this.pendingWebViews == 0) {
            if (this.listener != null) {
                this.listener.onCollected(this.rootInfo, this.webInfos, this.viewInfos);
            }

            this.scanning = false;
        }
    }

    /**
     * Gets the root node, the parsed pages and the flat node list together when a scan completes.
     */
    public interface CollectListener {
        void onCollected(ViewNode root, List<PageInfo> webInfos, List<ViewNode> viewInfos);
    }
}
