/*
 * Stand-in for the hybrid-app engine's call context, which no reachable registry serves: it
 * carries one script call's answer back to whoever made the context.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.function.Consumer;

public class UZModuleContext {
	private final Consumer<String> answer;

	public UZModuleContext(Consumer<String> answer) {
		this.answer = answer;
	}

	/** Hands the JSON answer on; the engine's two flags (JSON text, keep the callback) are not used here. */
	public void success(String json, boolean isJson, boolean keep) {
		answer.accept(json);
	}
}
