/*
 * Holds the carousel's three page groups in a row, each pageWidth wide and as tall as the group,
 * and lets the carousel reorder them.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

final class CarouselContent extends WidgetGroup {
	private Carousel carousel;

	private CarouselContent(Carousel<?> carousel) {
		this.carousel = carousel;
	}

	CarouselContent(Carousel<?> carousel, byte unused) {
		this(carousel);
	}

	@Override
	public final float getPrefWidth() {
		return this.carousel.pageWidth * 3.0F;
	}

	@Override
	public final float getPrefHeight() {
		return 150.0F;
	}

	@Override
	public final void layout() {
		Array children = this.getChildren();
		float pageWidth = this.carousel.pageWidth;
		float height = this.getHeight();
		// Position follows child order: with pageWidth 200 the children sit at x 0, 200 and 400,
		// so reordering them changes which slot each group fills.
		float x = 0.0F;

		float step;
		for(Iterator iterator = children.iterator(); iterator.hasNext(); x += step) {
			Actor child = (Actor)iterator.next();
			step = pageWidth;
			child.setBounds(x, 0.0F, pageWidth, height);
		}

	}

	public final void moveChild(int fromIndex, int toIndex) {
		Actor child = this.getChildren().get(fromIndex);
		// Removing and re-adding at toIndex shifts each child between the two indices by one
		// place.
		child.remove();
		this.addActorAt(toIndex, child);
	}
}
