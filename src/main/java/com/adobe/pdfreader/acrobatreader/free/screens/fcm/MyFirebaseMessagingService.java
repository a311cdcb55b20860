/*
 * Declares an empty Firebase messaging service that keeps the inherited FirebaseMessagingService
 * handling.
 */
package com.adobe.pdfreader.acrobatreader.free.screens.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

  public MyFirebaseMessagingService() {
  }
}
