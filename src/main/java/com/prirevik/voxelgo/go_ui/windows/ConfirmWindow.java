package com.prirevik.voxelgo.go_ui.windows;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

/**
 * Modal window with a title, a message and one or two buttons. The choice is reported to the
 * {@link DecisionListener} as BUTTON_1 or BUTTON_2, or CANCEL when the window is closed without
 * one; setters return this so calls can chain.
 */
public class ConfirmWindow extends BaseModalWindow {
    private final Label titleLabel;
    private final Label messageLabel;
    private final WrappedTextButton button1;
    private final WrappedTextButton button2;
    private DecisionListener listener;
    /**
     * Set once a button has answered, so closing afterward does not report CANCEL as well.
     */
    private boolean decided;

    public ConfirmWindow() {
        this(UiResources.CONFIRM_TITLE, false);
    }

    public ConfirmWindow(CharSequence title) {
        this(title, false);
    }

    /**
     * With singleButton set only the first button is shown.
     */
    public ConfirmWindow(CharSequence title, boolean singleButton) {
        titleLabel = WidgetFactory.titleLabel(title);
        titleLabel.setAlignment(Align.center);
        messageLabel = WidgetFactory.contentLabel("");
        messageLabel.setWrap(true);
        messageLabel.setAlignment(Align.center, Align.center);

        button1 = WidgetFactory.pillButtonStyled(skin, UiResources.DIALOG_CONFIRM, StandardButtonStyle.GREEN);
        button1.addListener(new DecisionClickListener(DecisionResult.BUTTON_1));
        button2 = WidgetFactory.pillButtonStyled(skin, UiResources.DIALOG_CANCEL, StandardButtonStyle.BLUE);
        button2.addListener(new DecisionClickListener(DecisionResult.BUTTON_2));

        // A tap on the dimmed background outside the panel closes the window when allowed.
        background.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (closesOnTapOutside()) {
                    close();
                }
            }
        });

        Table panel = new Table();
        panel.setBackground(skin.getDrawable("common/common/popup_bg"));
        panel.add(titleLabel).expandX().fillX().pad(UiIconPaths.scaleDp(10));
        panel.row();
        panel.add(messageLabel).width(UiIconPaths.widthPercent(60.0F)).pad(UiIconPaths.scaleDp(10));
        panel.row();
        Table buttonTable = new Table();
        buttonTable.defaults().minWidth(UiIconPaths.widthPercent(18.0F));
        buttonTable.add(button1).uniformX().fillX().pad(UiIconPaths.scaleDp(10));
        if (!singleButton) {
            buttonTable.add(button2).uniformX().fillX().pad(UiIconPaths.scaleDp(10));
        }
        panel.add(buttonTable);
        add(panel);
    }

    public final ConfirmWindow setTitle(CharSequence title) {
        titleLabel.setText(title);
        return this;
    }

    public final ConfirmWindow setMessage(CharSequence message) {
        messageLabel.setText(message);
        return this;
    }

    public final ConfirmWindow setButton1Text(CharSequence text) {
        button1.setLabelText(text);
        return this;
    }

    public final ConfirmWindow setButton2Text(CharSequence text) {
        button2.setLabelText(text);
        return this;
    }

    /**
     * A warning shows the first button in red.
     */
    public final ConfirmWindow setWarning(boolean warning) {
        button1.setStyle(WidgetFactory.pillButtonStyled(skin, "", warning ? StandardButtonStyle.RED : StandardButtonStyle.GREEN).getStyle());
        return this;
    }

    public final ConfirmWindow setDecisionListener(DecisionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Whether a tap outside the panel closes the window.
     */
    protected boolean closesOnTapOutside() {
        return true;
    }

    @Override
    public void hide() {
        super.hide();
        // Closed without a button having answered
        if (listener != null && !decided) {
            decided = true;
            listener.onDecision(DecisionResult.CANCEL);
        }
    }

    private final class DecisionClickListener extends ChangeListener {
        private final DecisionResult result;

        DecisionClickListener(DecisionResult result) {
            this.result = result;
        }

        @Override
        public void changed(ChangeEvent event, Actor actor) {
            decided = true;
            hide();
            if (listener != null) {
                listener.onDecision(result);
            }
        }
    }
}
