package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.objects.MailMessage;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.MailParam;
import com.prirevik.voxelgo.network.messages.MailType;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.errors.ActionError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A Helpshift storage implementation that saves to a Helpshift key-value store,
 * together with helpers for a player's mail.
 */
public class HelpshiftStorageAdapter implements com.helpshift.d.a.a.a.b_2 {
  private final com.helpshift.platform.KeyValueStore storage;

  public HelpshiftStorageAdapter(com.helpshift.platform.KeyValueStore storage) {
      this.storage = storage;
  }

  @Override
  public boolean a(String key, Serializable object) {
      // Always reports success, because the store call's outcome is not checked.
      storage.putSerializable(key, object);
      return true;
  }

  @Override
  public Object a(String key) {
      return storage.getObject(key);
  }

  /**
   * Returns the first message with a matching id, and throws MAIL_MESSAGE_NOT_FOUND rather than
   * returning null when there is none.
   */
  private static MailMessage findMessage( long mailId, Player player ) throws ClientErrorException {
    for ( MailMessage mail : player.getMailMessages() ) {
      if ( mail.getId() == mailId ) {
        return mail;
      }
    }
    throw new ClientErrorException( ActionError.MAIL_MESSAGE_NOT_FOUND );
  }

  /**
   * Deletes the mail message with the given id
   */
  public static void deleteMessage( long mailId, Player player ) throws ClientErrorException {
    MailMessage mail = findMessage( mailId, player );
    if ( mail == null ) {
      throw new ClientErrorException( ActionError.MAIL_MESSAGE_NOT_FOUND );
    }
    mail.delete();
  }

  /**
   * Marks the given mail message as being in the "FINISHED" state, and prunes it if necessary.
   */
  public static void readMessage( long mailId, Player player ) throws ClientErrorException {
    // Throws before anything is marked when the id is unknown.
    markReadAndPrune( findMessage( mailId, player ) );
  }

  /**
   * Marks a mail message as being in the "FINISHED" state and prunes it if necessary.
   * Does NOT claim mail attachments
   */
  private static void markReadAndPrune( MailMessage mail ) {
    // Set to finished
    mail.setRead( true );

    // See if we want to prune
    boolean shouldDelete = true;
    // A stored message is always kept. Otherwise it is kept only while getRewards() still yields
    // at least one entry.
    if ( mail.isHidden() ) {
      // The message is kept in storage, so we should not delete it
      shouldDelete = false;
    }
    else if ( mail.getRewards().iterator().hasNext() ) {
      // There is still an unclaimed reward, so we should not delete it
      shouldDelete = false;
    }

    if ( shouldDelete ) {
      mail.delete();
    }
  }

  /** Returns true if the mail has not expired and is not a system, chat silence or global message. */
  public static boolean isPlayerMail( MailMessage mail ) {
    // Ignore messages that are too old
    if ( mail.getExpireTime() < TimeUtil.serverNow() ) {
      return false;
    }

    return mail.getType() != MailType.SYSTEM_MESSAGE && mail.getType() != MailType.CHAT_SILENCE
        && mail.getType() != MailType.GLOBAL;
  }

  /**
   * Claims all mail rewards
   */
  public static void claimAllMail( Player player ) throws ClientErrorException {

    // Matching mail is gathered first and claimed afterwards, so the deletions done while claiming
    // happen outside the loop over the player's mail list.
    List<MailMessage> unclaimed = new ArrayList<>();
    for ( MailMessage mail : player.getMailMessages() ) {
      if ( !isPlayerMail( mail ) ) {
        continue;
      }
      unclaimed.add( mail );
    }

    // Messages are claimed in list order. An exception from one message stops the rest, while
    // earlier ones stay claimed.
    for ( MailMessage message : unclaimed ) {
      giveAttachments( message, player );
    }
  }

  /**
   * Claims the given mail message
   */
  public static void claimMail( long mailId, Player player ) throws ClientErrorException {
    MailMessage mail = findMessage( mailId, player );
    giveAttachments( mail, player );
  }

  /**
   * Gives a MailMessage rewards/items/attachments and then deletes/marks as read
   */
  private static void giveAttachments( MailMessage mail, Player player ) throws ClientErrorException {
      // Read the reason parameters
      String reason = mail.getParam( MailParam.REASON );
      String reasonSub1 = mail.getParam( MailParam.REASON_SUB_1 );
      String reasonSub2 = mail.getParam( MailParam.REASON_SUB_2 );
      if ( reason == null ) {
        reason = mail.getType().name();
      }
      if ( reasonSub1 == null ) {
        reasonSub1 = "mail attachment";
      }
      if ( reasonSub2 == null ) {
        reasonSub2 = "";
      }

      // Aquire all the items stored in the mail message
      boolean giveRewards = mail.getType() == MailType.VIP_BONUS_DIAMONDS;
      AdNetwork.giveRewards( player, mail.getRewards(), giveRewards, reason, reasonSub1, reasonSub2 );
      // AFTER we attempt to give all the rewards, delete or mark as read
      // To be safe, we delete ONLY if the message is not marked as storage
      if ( !mail.isHidden() ) {
        deleteMessage( mail.getId(), player );
      }
      else {
        (mail).setRead( true );
      }
  }

/**
 * True for the five reward-carrying mail types listed here and false for every other type.
 */
public static boolean isRewardType( MailType type ) {
	switch ( type ) {
  	case VIP_BONUS_DIAMONDS:
  	case CONTEST_PROGRESS_REWARD:
  	case CONTEST_RANK_REWARD:
  	case MERCENARY_HIRED:
  	case MERCENARY_NOT_HIRED:
  		return true;
  	default:
  		{
  			return false;
  		}
  }
}
/**
 * Return true if the given {@link MailType} is one of the system mail types listed here.
 */
public static boolean isSystemType( MailType type ) {
	// PROMO_CODE, NEW_USER and GLOBAL/SYSTEM types count as system mail, as do the first three
	// types in isRewardType. The MERCENARY types do not.
	switch ( type ) {
	case VIP_BONUS_DIAMONDS:  		
  	case CONTEST_PROGRESS_REWARD:
  	case CONTEST_RANK_REWARD:
  	case PROMO_CODE_REWARD:
  	case PROMO_CODE_MONEY:
  	case NEW_USER_TIPS:
  	case SPECIAL_EVENT_TEAM_LEVEL_CHALLENGE:
  	case SPECIAL_EVENT_FIRST_DAILY_PURCHASE:
  	case GUILD_GIFT_REWARD:
  	case NEW_USER_WELCOME:
  	case NEW_USER_REWARDS:
  	case GLOBAL:
	case SYSTEM_MESSAGE:
		{
			return true;
		}
	default:
		{
			return false;
		}
	}
}
}
