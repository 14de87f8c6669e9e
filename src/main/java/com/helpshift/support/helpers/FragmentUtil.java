/*
 * Helpers that look up fragments by type in a FragmentManager, and that swap the fragment shown in
 * a container through one private transaction routine, which chooses the slide animations, the
 * optional back-stack entry and whether to run the commit at once. The public replace methods
 * differ only in the tag, back-stack name and flags they pass to that routine. Apart from the
 * static helpers, an instance holds a QR mode, error-correction level, version, mask pattern and
 * module matrix, set one by one through setters and printed together by toString.
 */
package com.helpshift.support.helpers;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.helpshift.sdk.SdkComponents;
import com.helpshift.support.fragments.connectionLost;
import com.helpshift.support.fragments.offerwallService;
import com.helpshift.support.fragments.topEffect;
import com.prirevik.portalquest.R;

import java.util.List;

public class FragmentUtil {

   private com.google.zxing.qrcode.decoder.Mode mode;
   private com.google.zxing.qrcode.decoder.ErrorCorrectionLevel ecLevel;
   private com.google.zxing.qrcode.decoder.Version version;
   /**
    * Starts at -1, and toString prints that value until setMaskPattern is called.
    */
   private int maskPattern = -1;
   private com.google.zxing.qrcode.encoder.ByteMatrix matrix;

    /**
     * Passes every argument through unchanged, so the caller controls tag, back-stack name,
     * immediate execution and the animation choice.
     */
    public static void replaceFragment(FragmentManager fragmentManager, int containerViewId, Fragment targetFragment, String fragmentTag, String addToBackstackName, boolean isPopBackStackImmediate, boolean removeFragments) {
        replaceFragmentTransaction(fragmentManager, containerViewId, targetFragment, fragmentTag, addToBackstackName, isPopBackStackImmediate, removeFragments);
    }

    /**
     * Uses the fragment's class name as the back-stack name, so each call adds a back-stack entry;
     * both flags are passed as false, so the commit is queued and the slide runs whenever a
     * fragment is already shown.
     */
    public static void replaceFragmentWithClassBackStack(FragmentManager fragmentManager, int containerId, Fragment fragment, String fragmentTag, boolean removeBackstack) {
        replaceFragmentTransaction(fragmentManager, containerId, fragment, fragmentTag, fragment.getClass().getName(), false, false);
    }

    /**
     * Passes null for tag and back-stack name, so Back will not undo this replacement and the
     * fragment cannot be found by tag; removeBackstack goes through as the immediate-execution
     * flag.
     */
    public static void replaceFragmentWithoutBackStack(FragmentManager fragmentManager, int containerId, Fragment fragment, String fragmentTag, boolean removeBackstack) {
        replaceFragmentTransaction(fragmentManager, containerId, fragment, null, null, removeBackstack, false);
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after the host has saved its state,
     * but then the removal is lost if that saved state is restored.
     */
    public static void removeFragment(FragmentManager fragmentManager, Fragment f) {
        fragmentManager.beginTransaction().remove(f).commitAllowingStateLoss();
    }

    public static offerwallService findMainFragment(FragmentManager fragmentManager) {
        return findFragmentByType(fragmentManager, offerwallService.class);
    }

    public static com.helpshift.support.fragments.ChestEntry findSectionFragment(FragmentManager fragmentManager) {
        return findFragmentByType(fragmentManager, com.helpshift.support.fragments.ChestEntry.class);
    }

    /**
     * Returns the first fragment in the manager's list that is an instance of targetType,
     * subclasses included; the cast follows the isInstance check. Returns null when the list is
     * null or nothing matches.
     */
    private static <T extends Fragment> T findFragmentByType(FragmentManager fragmentManager, Class<T> targetType) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if(fragments != null) {
            for (Fragment fragment : fragments) {
                if(targetType.isInstance(fragment)) return (T) fragment;
            }
        }
        return null;
    }

    /**
     * Walks the list from the end, so the most recently added glowDrawable wins; null entries are
     * skipped.
     */
    public static com.helpshift.support.fragments.glowDrawable findTopmostFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        if(fragments != null) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if(fragment != null && fragment instanceof com.helpshift.support.fragments.glowDrawable) {
                    return (com.helpshift.support.fragments.glowDrawable) fragment;
                }
            }
        }

        return null;
    }

    public static com.helpshift.support.search.SearchFragment findSearchFragment(FragmentManager fragmentManager) {
        return findFragmentByType(fragmentManager, com.helpshift.support.search.SearchFragment.class);
    }

    public static topEffect findChatFragment(FragmentManager fragmentManager) {
        Fragment fragment = findFragmentByType(fragmentManager, topEffect.class);
        return fragment != null ? (topEffect) fragment : null;
    }

    /**
     * Iterate over the parent fragments until a fragment of the correct type is found, or there are no more parent fragments
     */
    public static connectionLost findAncestorFragment(Fragment fragment) {
        // Checks the given fragment itself first, then climbs through its parents. The argument
        // must be non-null, because the first step calls getParentFragment on it.
        while (!(fragment instanceof connectionLost)) {
            fragment = fragment.getParentFragment();
            if (fragment == null) return null;
        }

        return (connectionLost) fragment;
    }

    private static void replaceFragmentTransaction(FragmentManager fragmentManager, int containerViewId, Fragment targetFragment, String fragmentTag, String addToBackstackName, boolean isPopBackStackImmediate, boolean removeFragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Slide only when another fragment is already shown in the container
        Fragment oldFragment = fragmentManager.findFragmentById(containerViewId);
        // With the SDK client's disableAnimations set, no custom animations are set and the
        // transaction keeps its default transitions.
        if(!SdkComponents.getInstance().client.disableAnimations) {
            // Zero resource ids mean no animation: used for the first fragment in an empty
            // container, or when removeFragments is true.
            if (oldFragment == null || removeFragments) {
                transaction.setCustomAnimations(0, 0, 0, 0);
            } else {
                // Forward moves slide in from the right and out to the left; the last two ids
                // reverse this when the entry is popped off the back stack.
                transaction.setCustomAnimations(R.anim.hs__slide_in_from_right, R.anim.hs__slide_out_to_left,
                        R.anim.hs__slide_in_from_left, R.anim.hs__slide_out_to_right);
            }
        }
        transaction.replace(containerViewId, targetFragment, fragmentTag);


        // A null or empty name adds no back-stack entry, so pressing Back will not bring back the
        // old fragment.
        if (!TextUtils.isEmpty(addToBackstackName)) {
            transaction.addToBackStack(addToBackstackName);
        }

        transaction.commitAllowingStateLoss();
        // Runs the queued commit synchronously, so the caller can look up the new fragment
        // straight after this returns; otherwise the commit runs later on the main thread.
        if (isPopBackStackImmediate) {
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Returns the last entry of the manager's list with no type check, or null when the list is
     * null or empty.
     */
    @Nullable
    public static Fragment getTopFragment(FragmentManager fragmentManager) {
        Fragment topFragment = null;
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            topFragment = fragmentList.get(fragmentList.size() - 1);
        }
        return topFragment;
    }

    public com.google.zxing.qrcode.encoder.ByteMatrix getMatrix() {
      return this.matrix;
   }

   @Override
   public String toString() {
      // Prints each field through its own toString inside a block opened by "<<" and closed by
      // ">>", with the matrix on the lines after "matrix:" or the word null when it is unset.
      StringBuilder result = new StringBuilder(200);
      result.append("<<\n");
      result.append(" mode: ");
      result.append(this.mode);
      result.append("\n ecLevel: ");
      result.append(this.ecLevel);
      result.append("\n version: ");
      result.append(this.version);
      result.append("\n maskPattern: ");
      result.append(this.maskPattern);
      if (this.matrix == null) {
         result.append("\n matrix: null\n");
      } else {
         result.append("\n matrix:\n");
         result.append(this.matrix);
      }

      result.append(">>\n");
      return result.toString();
   }

   public void setMode(com.google.zxing.qrcode.decoder.Mode value) {
      this.mode = value;
   }

   public void setEcLevel(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel value) {
      this.ecLevel = value;
   }

   public void setVersion(com.google.zxing.qrcode.decoder.Version value) {
      this.version = value;
   }

   public void setMaskPattern(int value) {
      this.maskPattern = value;
   }

   public void setMatrix(com.google.zxing.qrcode.encoder.ByteMatrix value) {
      this.matrix = value;
   }
}
