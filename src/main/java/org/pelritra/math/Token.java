package org.pelritra.math;

/**
 <p>Token that is stored within the parser for recognition and recall</p>
 */
final class Token {

    /** Parser reference */
    private Expression parser;

    /** Double value of the number (if the token is a number)*/
    public double number = Double.NaN;

    /** Function or named constant index */
    public int index = -1;
    
    /** Variable name */
    public String identifier = null;

    /** Token Type*/
    private char type;

    /**
     <p>Construct a 'simple' token in the given parser</p>
     @param parser Calling parser
     @param type Type of the token
     */
    public Token(Expression parser, char type) {
        this.parser = parser;
        // Every constructor resets all fields, so only the field matching the type carries data.
        this.number = Double.NaN;
        this.index = -1;
        this.identifier = null;
        this.type = type;
    }

    /**
     <p>Construct a token in the given parser of the type number</p>
     @param parser Calling parser
     @param type Ignored; the type is always 'n'
     @param value The double value corresponding to the token
     */
    public Token(Expression parser, char type, double value) {
        this.parser = parser;
        this.number = Double.NaN;
        this.index = -1;
        this.identifier = null;
        // The type argument is ignored; this form always makes a number token.
        this.type = 'n';
        this.number = value;
    }

    /**
     <p>Construct a token in the given parser of the type function or named constant</p>
     @param parser Calling parser
     @param type Type of the token ('f' for functions or 'n' for named constants)
     @param value Function index or constant index
     */
    public Token(Expression parser, char type, int value) {
        this.parser = parser;
        this.number = Double.NaN;
        this.index = -1;
        this.identifier = null;
        this.type = type;
        // Index -1 marks a literal number; any value here is read as a function or constant index.
        this.index = value;
    }

    /**
     <p>Construct a token in the given parser of the type variable</p>
     @param parser Calling parser
     @param type Ignored; the type is always 'x'
     @param value Variable name (only used when constructing this specific kind of token)
     */
    public Token(Expression parser, char type, String value) {
        this.parser = parser;
        this.number = Double.NaN;
        this.index = -1;
        this.identifier = null;
        // The type argument is ignored; this form always makes a variable token.
        this.type = 'x';
        this.identifier = value;
    }


    /**
     <p>Returns the type of the token being one of the following: <br /><br />
     *n* -- Number (constant numeric value)<br />
     *x* -- Variable (identifier)<br />
     *f* -- Function (predefined mathematical function)<br />
     *(* -- Open parentheses<br />
     *)* -- Close parentheses<br />
     an operator character, or *@* for the end of input<br /></p>
     @return The type of the token
     */
    public final char getType() {
        // Operator, parenthesis and end-marker tokens use their own character as the type.
        return type;
    }


}
