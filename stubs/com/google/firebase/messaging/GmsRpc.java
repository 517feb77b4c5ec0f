// Stands in for Firebase Cloud Messaging's RPC client to the messaging service (outside code, not served),
// which the project only passes on.
package com.google.firebase.messaging;

public class GmsRpc {
}
