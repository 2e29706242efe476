// Stand-in for the Fabric SDK's Kit type, which no registry serves: the type that
// FabricInitializer.init(Context, Kit) takes and Crashlytics is; it holds nothing.
package io.fabric.sdk.android;

public abstract class Kit {
}
