// Stand-in for com.adobe.marketing.mobile.AdobeCallback of Adobe's Mobile Core (ACP 1.x), which the
// Maven registry does not serve: the callback through which the SDK hands back a value.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
