/*
 * Runs routeImageUrl's cache checks off the main thread and posts exactly one navigation back to
 * it. The order sets priority. First comes a static resource that is or can be cached
 * (companion_type 2, vast_companion). Then a supported end card 1 template, then a cacheable image
 * URL, both leading to endcard1_display. Otherwise it goes to endcard2_display.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.base.common.download.FileCache;
import com.vallania.sdk.base.common.executor.MainThreadExecutor;
import com.vallania.sdk.flow.context.FlowContext;

class PostVideoRouterComponentRouteTask implements Runnable {

	public final  PostVideoRouterComponent  router ;
	public final boolean checkHasStaticResource;
	public final String checkStaticResrouce;
	public final boolean checkHasEndCard1Config;
	public final boolean checkHasImageUrl;
	public final String checkImageUrl;

	public PostVideoRouterComponentRouteTask( PostVideoRouterComponent comp, boolean checkHasStaticResource, String checkStaticResrouce, boolean checkHasEndCard1Config, boolean checkHasImageUrl, String checkImageUrl) {
		
		this.router = comp ;

		this.checkHasStaticResource = checkHasStaticResource ;
		this.checkStaticResrouce = checkStaticResrouce ;

		this.checkHasEndCard1Config = checkHasEndCard1Config ;

		this.checkHasImageUrl = checkHasImageUrl ;
		this.checkImageUrl = checkImageUrl ;

	}

    @Override
    public final void run() {

		// isCached short-circuits ensureCached, so a cached file is not fetched again. A failed
		// fetch lets the next option be tried.
		if (checkHasStaticResource && (FileCache.isCached(100, checkStaticResrouce)||FileCache.ensureCached(100, checkStaticResrouce))) {

			FlowContext ctxInner = router.componentContext;
			if (ctxInner != null) {
				ctxInner.put("companion_type", Integer.valueOf(2));
			}

			MainThreadExecutor.INSTANCE.post(new PostVideoRouterComponentNavigateTask(router, "vast_companion"));
			return;
		}

		// The template needs no cached file, so it is chosen without any fetch.
		if (checkHasEndCard1Config) {
			MainThreadExecutor.INSTANCE.post(new PostVideoRouterComponentNavigateTask(router, "endcard1_display"));
			return;
		}

		if (checkHasImageUrl &&(FileCache.isCached(100, checkImageUrl)||FileCache.ensureCached(100, checkImageUrl))) {
			MainThreadExecutor.INSTANCE.post(new PostVideoRouterComponentNavigateTask(router, "endcard1_display"));
			return;
		}

		MainThreadExecutor.INSTANCE.post(new PostVideoRouterComponentNavigateTask(router, "endcard2_display"));

    }

}
