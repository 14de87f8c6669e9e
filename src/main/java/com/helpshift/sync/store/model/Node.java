/*
 * Tree node holding title, body and url text, with a mutable child list and a mutable rowId that
 * starts null.
 */
package com.helpshift.sync.store.model;

import java.util.List;

public final class Node {
	public final String title;

	public final String body;

	public final String url;

	public List<Node> children;

	public Long rowId;

	public Node(String title, String body, String url, List<Node> children) {
		this.title = title;
		this.body = body;
		this.url = url;
		this.children = children;
	}
}
