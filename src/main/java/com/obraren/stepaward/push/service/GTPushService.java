package com.obraren.stepaward.push.service;

import com.igexin.sdk.PushService;

/**
 * The Getui client's push service, declared by the app.
 */
public class GTPushService extends PushService {
}
