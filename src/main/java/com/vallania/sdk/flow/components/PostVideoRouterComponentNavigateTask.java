/*
 * Navigates the router's flow context to the stored action. The context is read when the task
 * runs, and a null context skips navigation.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.flow.context.FlowContext;

class PostVideoRouterComponentNavigateTask implements Runnable {

	public final  PostVideoRouterComponent  router ;
	public final String action;

	public PostVideoRouterComponentNavigateTask( PostVideoRouterComponent comp, String action) {
		this.router = comp ;
		this.action = action ;
	}

    @Override
    public final void run() {

		FlowContext localCtx = router.componentContext;

		if (localCtx == null) return;
		
		localCtx.navigate(action);

    }

}
