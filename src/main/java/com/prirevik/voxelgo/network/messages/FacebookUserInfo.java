package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FacebookUserInfo extends Message
{

    public FacebookUserInfo( MarkableInputStream input ) throws IOException
    {
        super( "FacebookUserInfo1", input );
        if ( input.available() == 0 )
        {
            setVersion( ProtocolVersion.V1 );
            return;
        }
        // '*' followed by three zero bytes starts the tagged layout, '+' the typed layout
        int read = input.read();
        if ( read == '*' )
        {
            if ( input.read() != '\u0000' )
                return;
            if ( input.read() != '\u0000' )
                return;
            if ( input.read() != '\u0000' )
                return;
            setVersion( ProtocolVersion.V1 );
            facebookId = BinaryCodec.readString( input );

            if ( input.available() != 0 && BinaryCodec.readInt( (InputStream)input ) == 42 )
            {
                firstName = BinaryCodec.readString( input );

                if ( input.available() != 0 && BinaryCodec.readInt( (InputStream)input ) == 42 )
                {
                    timezone = BinaryCodec.readDouble( input );

                    if ( input.available() != 0 && BinaryCodec.readInt( (InputStream)input ) == 42 )
                    {
                        hometown = BinaryCodec.readString( input );

                        if ( input.available() != 0 && BinaryCodec.readInt( (InputStream)input ) == 42 )
                        {
                            location = BinaryCodec.readString( input );

                            if ( input.available() != 0 && BinaryCodec.readInt( (InputStream)input ) == 42 )
                            {
                                locale = BinaryCodec.readString( input );

                                if ( input.available() != 0 && BinaryCodec.readInt( (InputStream)input ) == 42 )
                                {
                                    lastName = BinaryCodec.readString( input );

                                    if ( input.available() != 0 && BinaryCodec.readInt( (InputStream)input ) == 42 )
                                    {
                                        gender = BinaryCodec.readString( input );

                                        if ( input.available() != 0 && BinaryCodec.readInt( (InputStream)input ) == 42 )
                                        {
                                            minAge = BinaryCodec.readInt( (InputStream)input );

                                            if ( input.available() != 0 && BinaryCodec.readInt( (InputStream)input ) == 42 )
                                            {
                                                maxAge = BinaryCodec.readInt( (InputStream)input );

                                                if ( input.available() != 0 && BinaryCodec.readInt( (InputStream)input ) == 42 )
                                                {
                                                    userId = BinaryCodec.readLong( (InputStream)input );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return;
        }
        else if ( read == '+' )
            readFields( input, this );
        else
            throw new RuntimeException( "Incompatable grunt version '" + read + "'" );
    } // end constructor for FacebookUserInfo


    public FacebookUserInfo()
    {
        super( "FacebookUserInfo1" );
    } // end constructor for FacebookUserInfo


    @Override
    protected final boolean readFields( MarkableInputStream input, Message message ) throws IOException
    {
        if ( input.available() != 0 )
        {
            switch (message.readFieldStatus(16, input)) {

            case PRESENT:
                facebookId = BinaryCodec.readString( input );
                break;

            case INVALID:
                return false;

            case ABSENT:
            default:
                break;
            }
        } // end if
        if ( input.available() != 0 )
        {
            switch (message.readFieldStatus(16, input)) {

            case PRESENT:
                firstName = BinaryCodec.readString( input );
                break;

            case INVALID:
                return false;

            case ABSENT:
            default:
                break;
            }
        } // end if
        if ( input.available() != 0 )
        {
            switch (message.readFieldStatus(16, input)) {

            case PRESENT:
                timezone = BinaryCodec.readDouble( input );
                break;

            case INVALID:
                return false;

            case ABSENT:
            default:
                break;
            }
        } // end if
        if ( input.available() != 0 )
        {
            switch (message.readFieldStatus(16, input)) {

            case PRESENT:
                hometown = BinaryCodec.readString( input );
                break;

            case INVALID:
                return false;

            case ABSENT:
            default:
                break;
            }
        } // end if
        if ( input.available() != 0 )
        {
            switch (message.readFieldStatus(16, input)) {

            case PRESENT:
                location = BinaryCodec.readString( input );
                break;

            case INVALID:
                return false;

            case ABSENT:
            default:
                break;
            }
        } // end if
        if ( input.available() != 0 )
        {
            switch (message.readFieldStatus(16, input)) {

            case PRESENT:
                locale = BinaryCodec.readString( input );
                break;

            case INVALID:
                return false;

            case ABSENT:
            default:
                break;
            }
        } // end if
        if ( input.available() != 0 )
        {
            switch (message.readFieldStatus(16, input)) {

            case PRESENT:
                lastName = BinaryCodec.readString( input );
                break;

            case INVALID:
                return false;

            case ABSENT:
            default:
                break;
            }
        } // end if
        if ( input.available() != 0 )
        {
            switch (message.readFieldStatus(16, input)) {

            case PRESENT:
                gender = BinaryCodec.readString( input );
                break;

            case INVALID:
                return false;

            case ABSENT:
            default:
                break;
            }
        } // end if
        if ( input.available() != 0 )
        {
            switch (message.readFieldStatus(16, input)) {

            case PRESENT:
                minAge = BinaryCodec.readInt( (InputStream)input );
                break;

            case INVALID:
                return false;

            case ABSENT:
            default:
                break;
            }
        } // end if
        if ( input.available() != 0 )
        {
            switch (message.readFieldStatus(16, input)) {

            case PRESENT:
                maxAge = BinaryCodec.readInt( (InputStream)input );
                break;

            case INVALID:
                return false;

            case ABSENT:
            default:
                break;
            }
        } // end if
        if ( input.available() != 0 )
        {
            switch (message.readFieldStatus(16, input)) {

            case PRESENT:
                userId = BinaryCodec.readLong( (InputStream)input );
                break;

            case INVALID:
                return false;

            case ABSENT:
            default:
                break;
            }
        } // end if
        return true;
    } // end method readFields

    @Override
    public final void writeFields( LengthPrefixedOutputStream output ) throws IOException
    {
        output.write( 16 );
        BinaryCodec.writeString( output, facebookId );
        output.write( 16 );
        BinaryCodec.writeString( output, firstName );
        output.write( 16 );
        BinaryCodec.writeDouble( output, timezone );
        output.write( 16 );
        BinaryCodec.writeString( output, hometown );
        output.write( 16 );
        BinaryCodec.writeString( output, location );
        output.write( 16 );
        BinaryCodec.writeString( output, locale );
        output.write( 16 );
        BinaryCodec.writeString( output, lastName );
        output.write( 16 );
        BinaryCodec.writeString( output, gender );
        output.write( 16 );
        BinaryCodec.writeInt( output, minAge );
        output.write( 16 );
        BinaryCodec.writeInt( output, maxAge );
        output.write( 16 );
        BinaryCodec.writeLong( output, userId );
    } // end method writeTo


    @Override
    public final void writeTagged( LengthPrefixedOutputStream output ) throws IOException
    {
        BinaryCodec.writeInt( output, 42 );
        BinaryCodec.writeString( output, facebookId );
        BinaryCodec.writeInt( output, 42 );
        BinaryCodec.writeString( output, firstName );
        BinaryCodec.writeInt( output, 42 );
        BinaryCodec.writeDouble( output, timezone );
        BinaryCodec.writeInt( output, 42 );
        BinaryCodec.writeString( output, hometown );
        BinaryCodec.writeInt( output, 42 );
        BinaryCodec.writeString( output, location );
        BinaryCodec.writeInt( output, 42 );
        BinaryCodec.writeString( output, locale );
        BinaryCodec.writeInt( output, 42 );
        BinaryCodec.writeString( output, lastName );
        BinaryCodec.writeInt( output, 42 );
        BinaryCodec.writeString( output, gender );
        BinaryCodec.writeInt( output, 42 );
        BinaryCodec.writeInt( output, minAge );
        BinaryCodec.writeInt( output, 42 );
        BinaryCodec.writeInt( output, maxAge );
        BinaryCodec.writeInt( output, 42 );
        BinaryCodec.writeLong( output, userId );
    } // end method writeTagged


    @Override
    public final String toString()
    {
        String facebookIDToString = "facebookID=" + facebookId;
        String firstNameToString = ", firstName=" + firstName;
        String timezoneToString = ", timezone=" + timezone;
        String hometownToString = ", hometown=" + hometown;
        String locationToString = ", location=" + location;
        String localeToString = ", locale=" + locale;
        String lastNameToString = ", lastName=" + lastName;
        String genderToString = ", gender=" + gender;
        String minAgeToString = ", minAge=" + minAge;
        String maxAgeToString = ", maxAge=" + maxAge;
        String userIDToString = ", userID=" + userId;
        return "FacebookUserInfo [" + facebookIDToString + firstNameToString + timezoneToString + hometownToString
            + locationToString + localeToString + lastNameToString + genderToString + minAgeToString + maxAgeToString
            + userIDToString + "]";
    } // end method toString

    private static final long serialVersionUID = 1L;
    public String facebookId;
    public String firstName;
    private double timezone;
    private String hometown;
    private String location;
    private String locale;
    public String lastName;
    private String gender;
    private int minAge;
    private int maxAge;
    public long userId;

    {
        facebookId = "";
    }
    {
        firstName = "";
    }
    {
        timezone = 0d;
    }
    {
        hometown = "";
    }
    {
        location = "";
    }
    {
        locale = "";
    }
    {
        lastName = "";
    }
    {
        gender = "";
    }
    {
        minAge = 0;
    }
    {
        maxAge = 0;
    }
    {
        userId = 0L;
    }
} // end class FacebookUserInfo
