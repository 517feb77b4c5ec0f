package com.velsavio.baconandroidsdk.internal.post

/**
 * The semantics blocks of this package under the name that the native toggle row uses (kind 10, its
 * play/pause button): SemanticsConfigLambda's kinds. Nothing describes which properties kind 10 sets,
 * so it sets none.
 */
class PostLambdas(kind: Int) : SemanticsConfigLambda(kind)
