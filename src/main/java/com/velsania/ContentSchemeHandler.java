/*
 * Handles a JSON action string whose type is "content" by parsing its param field into
 * LaunchContent and opening ContentActivity with its title, content id, back flag and session id
 * as extras.
 */
package com.velsania;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.obraren.content.ContentActivity;
import com.obraren.content.ContentLog;
import com.obraren.content.model.LaunchContent;

import org.json.JSONObject;

import unnamed.ActionHandler;

/**
 * @Description 内容跳转处理类
 */
public final class ContentSchemeHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String str) {
        boolean handled = false;
        try {
            JSONObject jsonObject = new JSONObject(str);
            String type = jsonObject.optString("type");
            if (!"content".equals(type)) {
                // Any other type, including a missing one, leaves the action to other handlers.
                return false;
            }

            String param = jsonObject.optString("param");
            LaunchContent content = JSON.parseObject(param, LaunchContent.class);
            // 类型匹配即视为已处理, 即使后续启动失败
            handled = true;
            if (content == null) {
                // A param that parses to null counts as handled but starts nothing.
                return true;
            }

            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra("intent_extra_title", content.title);
            intent.putExtra("intent_extra_content_id", content.contentId);
            intent.putExtra("intent_extra_back", content.backToApp);
            intent.putExtra("intent_extra_session_id", content.sessionId);

            if (!(context instanceof Activity)) {
                // Starting an activity from a non-activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        } catch (Exception e) {
            // Malformed JSON before the type check yields false; a failure after it still yields
            // true.
            ContentLog.developE(e);
        }
        return handled;
    }
}
