/*
 * Horizontal pager that cycles through five logical pages using only three page groups placed side
 * by side in a CarouselContent, with the scroll kept on the middle slot. When a scroll or fling
 * comes to rest, act snaps to the nearest slot. Once that snap has finished animating, it moves a
 * group from one end to the other and puts the scroll back on the middle slot without animation.
 * It then rebinds all three groups through bindPage and tells the listener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;

public abstract class Carousel<T extends WidgetGroup> extends ScrollPane {
	private Array<T> pages;
	/**
	 * Logical page shown in the middle slot; nextIndex and previousIndex wrap it over 0 to 4.
	 */
	private int currentPage;
	float pageWidth;
	/**
	 * Set when scrolling stops, and cleared once the shift to the settled slot has been applied.
	 */
	private boolean pendingShift;
	private boolean wasScrolling;
	private CarouselContent content;
	private PageChangeListener listener;

	public Carousel(float pageWidth) {
		super(null);
		this.pages = new Array(3);
		this.currentPage = 0;
		this.pendingShift = false;
		this.wasScrolling = false;
		this.pageWidth = pageWidth;
		this.setScrollingDisabled(false, true);
		this.setOverscroll(false, false);
		this.content = new CarouselContent(this, (byte)0);

		for(int index = 0; index < 3; ++index) {
			T page = this.createPage();
			this.pages.add(page);
			this.content.addActor(page);
		}

		this.setCurrentPage(0);
		this.setWidget(this.content);
		// Layout first so the content has its width, then park on the middle slot and jump the
		// visual scroll there so no animation plays.
		this.layout();
		this.setScrollX(pageWidth);
		this.updateVisualScroll();
		this.clearListeners();
	}

	public abstract T createPage();

	public abstract void bindPage(int page, T group);

	public final void setListener(PageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void act(float delta) {
		boolean scrolling = false;
		if(this.isPanning() || this.isFlinging() || this.isDragging() || this.getScrollX() != this.getVisualScrollX()) {
			scrolling = true;
		}

		// A scroll just ended, so pages are shifted once the snap below has finished animating.
		if(!scrolling && this.wasScrolling) {
			this.pendingShift = true;
		}

		if(!scrolling && this.wasScrolling) {
			this.pendingShift = true;
		}

		this.wasScrolling = scrolling;
		if(!scrolling) {
			// Snap target: with pageWidth 200 the content is 600 wide, so a rest at x 330 gives
			// distances 330, 130 and 70, slot 2, and scroll 400.
			this.setScrollX((float)this.getNearestPage() * (this.content.getWidth() / 3.0F));
		}

		super.act(delta);
		if(this.getVisualScrollX() == this.getScrollX() && this.pendingShift) {
			this.pendingShift = false;
			int nearest = this.getNearestPage();
			if(nearest == 0) {
				this.content.moveChild(2, 0);
				this.currentPage = this.previousIndex(this.currentPage);
			} else if(nearest == 2) {
				this.content.moveChild(0, 2);
				this.currentPage = this.nextIndex(this.currentPage);
			}

			// Back to the middle slot with no animation; setCurrentPage then rebinds the reordered
			// groups.
			this.setScrollX(this.pageWidth);
			this.updateVisualScroll();
			this.setCurrentPage(this.currentPage);
		}

	}

	public final int getNearestPage() {
		float scrollX = this.getScrollX();
		float slotWidth = this.content.getWidth() / 3.0F;
		int nearest = 0;
		float bestDistance = 3.4028235E38F;

		for(int slot = 0; slot < 3; ++slot) {
			float distance = Math.abs((float)slot * slotWidth - scrollX);
			if(distance < bestDistance) {
				nearest = slot;
				bestDistance = distance;
			}
		}

		return nearest;
	}

	public final void scrollToNextPage() {
		if(!this.wasScrolling) {
			this.setScrollX(this.pageWidth * 2.0F);
		}

	}

	public final void scrollToFirstPage() {
		if(!this.wasScrolling) {
			this.scrollTo(0.0F, 0.0F, 0.0F, 0.0F);
		}

	}

	public final void setCurrentPage(int page) {
		this.currentPage = page;
		this.bindPage(page, (T) this.content.getChildren().get(1));
		this.bindPage(this.previousIndex(page), (T) this.content.getChildren().get(0));
		this.bindPage(this.nextIndex(page), (T) this.content.getChildren().get(2));
		if(this.listener != null) {
			this.listener.onPageChanged(page);
		}

	}

	public final T getPage(int index) {
		index = MathUtils.clamp(index, 0, this.content.getChildren().size - 1);
		return (T) this.content.getChildren().get(index);
	}

	private int nextIndex(int page) {
		return page == 4?0:page + 1;
	}

	private int previousIndex(int page) {
		return page == 0?4:page - 1;
	}
}
