package com.prirevik.voxelgo.network.messages;

import com.prirevik.net.client.Message;
import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class ExtendedHeroSummary extends Message
{

    public ExtendedHeroSummary( MarkableInputStream input ) throws IOException
    {
        super( "ExtendedHeroSummary1", input );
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
            readNested( input, true );
        }
        else if ( read == '+' )
        {
            if ( !readFields( input, this ) )
                throw new IOException( "Invalid field in ExtendedHeroSummary" );
        }
        else
            throw new RuntimeException( "Incompatable grunt version '" + read + "'" );
    } // end constructor for ExtendedHeroSummary


    public ExtendedHeroSummary(  )
    {
        super( "ExtendedHeroSummary1" );
    } // end constructor for ExtendedHeroSummary


    @Override
    protected final boolean readFields( MarkableInputStream input, Message message ) throws IOException
    {
        if ( input.available(  ) != 0 )
        {
            switch (message.readFieldStatus(16, input)) {

                case PRESENT:
                    if ( !summary.readNested( input, message ) )
                        return false;
                break;

                case INVALID:
                    return false;

                case ABSENT:
                default:
                    break;
            }
        } // end if
        if ( input.available(  ) != 0 )
        {
            switch (message.readFieldStatus(16, input)) {

                case PRESENT:
                    health = BinaryCodec.readInt( (InputStream)input );
                break;

                case INVALID:
                    return false;

                case ABSENT:
                default:
                    break;
            }
        } // end if
        if ( input.available(  ) != 0 )
        {
            switch (message.readFieldStatus(16, input)) {

                case PRESENT:
                    energy = BinaryCodec.readInt( (InputStream)input );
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


    static boolean readSummaryList( MarkableInputStream input, Message message, ArrayList<ExtendedHeroSummary> objs,
        int length ) throws IOException
    {
        // every encoded element takes at least one byte of the remaining input
        if ( length > input.available(  ) )
            return false;
        objs.ensureCapacity( length );

        for ( int i = 0; i < length; ++i )
        {
            objs.add( new ExtendedHeroSummary(  ) );
        } // end for
        return readSummaryFields( input, message, objs );
    } // end method readSummaryList


    static boolean readSummaryFields( MarkableInputStream input, Message message, ArrayList<ExtendedHeroSummary> objs )
        throws IOException
    {
        int size = objs.size(  );


        if ( input.available(  ) != 0 )
        {
            switch (message.readFieldStatus(16, input)) {

                case PRESENT:
                    ArrayList<HeroSummary> summarySubList = new ArrayList<>( size );

                    for ( int i = 0; i < size; ++i )
                    {
                        summarySubList.add( ((ExtendedHeroSummary)objs.get( i )).summary );
                    } // end for
                    HeroSummary.readListFields( input, message, summarySubList );
                break;

                case INVALID:
                    return false;

                case ABSENT:
                default:
                    break;
            }
        } // end if
        if ( input.available(  ) != 0 )
        {
            switch (message.readFieldStatus(16, input)) {

                case PRESENT:

                    for ( int i = 0; i < size; ++i )
                    {
                        ((ExtendedHeroSummary)objs.get( i )).health = BinaryCodec.readInt( (InputStream)input );
                    } // end for
                break;

                case INVALID:
                    return false;

                case ABSENT:
                default:
                    break;
            }
        } // end if
        if ( input.available(  ) != 0 )
        {
            switch (message.readFieldStatus(16, input)) {

                case PRESENT:

                    for ( int i = 0; i < size; ++i )
                    {
                        ((ExtendedHeroSummary)objs.get( i )).energy = BinaryCodec.readInt( (InputStream)input );
                    } // end for
                break;

                case INVALID:
                    return false;

                case ABSENT:
                default:
                    break;
            }
        } // end if
        return true;
    } // end method readSummaryFields


    public final void readNested( MarkableInputStream input, boolean ignoreTag ) throws IOException
    {
        if ( ( ignoreTag ) || ( ( input.available(  ) != 0 ) && ( BinaryCodec.readInt( (InputStream)input ) == 42 ) ) )
        {
            summary = new HeroSummary(  );
            summary.readTagged( input, false );

            if ( ( input.available(  ) != 0 ) && ( BinaryCodec.readInt( (InputStream)input ) == 42 ) )
            {
                health = BinaryCodec.readInt( (InputStream)input );

                if ( ( input.available(  ) != 0 ) && ( BinaryCodec.readInt( (InputStream)input ) == 42 ) )
                {
                    energy = BinaryCodec.readInt( (InputStream)input );
                } // end if
            } // end if
        } // end if
    } // end method readNested


    static void writeSummaryList( LengthPrefixedOutputStream output, ArrayList<ExtendedHeroSummary> objs )
        throws IOException
    {
        int size = objs.size(  );
        output.write( 16 );
        ArrayList<HeroSummary> summarySubList = new ArrayList<>( size );

        for ( int i = 0; i < size; ++i )
        {
            summarySubList.add( ((ExtendedHeroSummary)objs.get( i )).summary );
        } // end for
        HeroSummary.writeList( output, summarySubList );
        output.write( 16 );

        for ( int i = 0; i < size; ++i )
        {
            BinaryCodec.writeInt( output, ((ExtendedHeroSummary)objs.get( i )).health );
        } // end for
        output.write( 16 );

        for ( int i = 0; i < size; ++i )
        {
            BinaryCodec.writeInt( output, ((ExtendedHeroSummary)objs.get( i )).energy );
        } // end for
    } // end method writeSummaryList


    @Override
    public final void writeFields( LengthPrefixedOutputStream output ) throws IOException
    {
        output.write( 16 );
        summary.writeNested( output );
        output.write( 16 );
        BinaryCodec.writeInt( output, health );
        output.write( 16 );
        BinaryCodec.writeInt( output, energy );
    } // end method writeTo


    @Override
    public final void writeTagged( LengthPrefixedOutputStream output ) throws IOException
    {
        BinaryCodec.writeInt( output, 42 );
        summary.writeTagged( output );
        BinaryCodec.writeInt( output, 42 );
        BinaryCodec.writeInt( output, health );
        BinaryCodec.writeInt( output, 42 );
        BinaryCodec.writeInt( output, energy );
    } // end method writeTagged


    @Override
    public final String toString(  )
    {
        String summaryToString = "summary=" + summary;
        String healthToString = ", health=" + health;
        String energyToString = ", energy=" + energy;
        return "ExtendedHeroSummary [" + summaryToString + healthToString + energyToString + "]";
    } // end method toString

    private static final long serialVersionUID = 1L;
    public HeroSummary summary;
    public int health;
    public int energy;

    {
        summary = new HeroSummary(  );
    }
    {
        health = 0;
    }
    {
        energy = 0;
    }
} // end class ExtendedHeroSummary
