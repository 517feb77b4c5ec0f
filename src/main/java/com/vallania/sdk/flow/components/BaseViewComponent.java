package com.vallania.sdk.flow.components;

/** A flow component that puts views on screen; it runs on the main thread. */
public abstract class BaseViewComponent extends BaseComponent {
}
