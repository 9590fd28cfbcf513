package com.ixdaren.android.view.account;

import com.ixdaren.android.utility.JavaUtil;

/**
 * A password strength validator to validate a given password. 0 cost.<p>
 * It follows the password strength validation rule.
 */
public class PasswordStrengthValidator
{

    /**
     * Length counts Java chars, so a character outside the BMP counts as two.
     */
    private static final int MIN_CHAR_COUNT = 10;

    /**
     * Starts as "", so checks made before any feed report an empty password. Feeding null makes
     * every later check throw.
     */
    private String password = "";

    public PasswordStrengthValidator()
    {

    }

    private boolean containsLower()
    {
        char[] letters = password.toCharArray();
        for (char letter : letters)
        {
            if (JavaUtil.isLower(letter))
            {
                return true;
            }
        }
        return false;
    }

    private boolean containsNumber()
    {
        char[] letters = password.toCharArray();
        for (char letter : letters)
        {
            if (JavaUtil.isNumber(letter))
            {
                return true;
            }
        }
        return false;
    }

    private boolean containsSpecialChar()
    {
        char[] letters = password.toCharArray();
        for (char letter : letters)
        {
            if (JavaUtil.isSymbol(letter))
            {
                return true;
            }
        }
        return false;
    }

    private boolean containsUpper()
    {
        char[] letters = password.toCharArray();
        for (char letter : letters)
        {
            if (JavaUtil.isUpper(letter))
            {
                return true;
            }
        }
        return false;
    }

    private int countChar()
    {
        return password.length();
    }

    /**
     * Input the password to validate
     *
     * @param password a given password string to validate
     * @return The validator itself
     */
    public PasswordStrengthValidator feed(String password)
    {
        // Returns this so that calls chain, as in feed(text).isStrong().
        this.password = password;
        return this;
    }

    /**
     * True at exactly 10 chars. isLessThanMin is its exact complement, so exactly one of the two
     * holds for any input.
     */
    boolean isExceedMinChar()
    {
        return countChar() >= MIN_CHAR_COUNT;
    }

    boolean isLessThanMin()
    {
        return countChar() < MIN_CHAR_COUNT;
    }

    public boolean isNonEmpty()
    {
        return countChar() > 0;
    }

    public boolean isEmpty()
    {
        return isNonEmpty() == false;
    }

    /**
     * Check if the current password meets all the requirements of
     * the password strength rules.
     * <p>
     * Requirements: Just need satisfy three of the following four things:
     * 1. Upper Case
     * 2. Lower Case
     * 3. Special Character
     * 4. Number
     *
     * @return true if password strong, false otherwise
     */
    public boolean isStrong()
    {
        // char lower bound check
        if (countChar() < MIN_CHAR_COUNT)
        {
            return false;
        }
        // Each class adds at most one vote, however many chars match it. For example, "Abcdefgh12"
        // has upper, lower and number, scores 3 and is strong. "abcdefgh12" scores 2 and is weak.
        // A 9-char password is never strong.
        int strengthVote = 0;
        if (containsLower())
        {
            strengthVote++;
        }
        if (containsUpper())
        {
            strengthVote++;
        }
        if (containsSpecialChar())
        {
            strengthVote++;
        }
        if (containsNumber())
        {
            strengthVote++;
        }

        return strengthVote >= 3;
    }
}
