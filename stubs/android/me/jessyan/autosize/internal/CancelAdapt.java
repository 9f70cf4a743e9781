// Stand-in for me.jessyan AndroidAutoSize (not served): marker interface an Activity
// implements to opt out of automatic screen density adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
