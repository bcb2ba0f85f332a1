package smile.mynameringtonemaker;

/**
 * The player that CreateRingtone opens on a ringtone it has just saved.
 */
public class Player2 extends Player {
}
